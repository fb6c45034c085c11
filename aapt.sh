#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aar
# (main) and target/aar-test (all), puts their classes on the class path (test-only ones in
# target/test-aar-classes, which surefire adds) and links the app's and the libraries' resources
# with aapt into R.java (target/gen) and target/aapt/resources.ap_.
set -e
t=target
mkdir -p $t/classes $t/test-aar-classes $t/gen $t/aapt $t/unpacked
res="-S src/main/res"
pkgs=""
for aar in $t/aar-test/*.aar; do
  name=$(basename $aar .aar)
  out=$t/classes
  [ -e $t/aar/$name.aar ] || out=$t/test-aar-classes
  d=$t/unpacked/$name
  unzip -qo $aar -d $d
  unzip -qo $d/classes.jar '*.class' -d $out
  [ $out = $t/classes ] || continue
  [ -n "$(ls $d/res 2>/dev/null)" ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res \
  --extra-packages ${pkgs#:} -J $t/gen -F $t/aapt/resources.ap_
