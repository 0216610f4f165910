#!/bin/bash
# Builds R.java and the app's resources, then checks that every id in R names its resource.
set -e
R=src/main/java/com/obvilix/h5/R.java
rm -rf target && mkdir -p target/classes
javac -d target/classes $R
awk '/final class [a-z]/ { t = $5 }
    /static int/ { n = $4; if (t == "style") gsub("_", ".", n); sub(";", "", $6); print "com.obvilix.h5:" t "/" n " = " $6 }' $R >target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -o target/h5.ap_ --manifest src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    --stable-ids target/ids.txt target/res.zip
aapt2 dump resources target/h5.ap_ >target/dump.txt
passed=0 failed=0
while read -r name _ id; do
    if grep -q "resource $id ${name#*:}\$" target/dump.txt; then passed=$((passed + 1)); else echo "missing: $name = $id"; failed=$((failed + 1)); fi
done <target/ids.txt
echo "$passed passed, $failed failed"
[ "$failed" -eq 0 ]
