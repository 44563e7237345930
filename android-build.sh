#!/bin/sh
# Run by Maven at generate-sources: puts the AARs' classes on the class path, makes R with Debian's aapt
# and the resource package that Robolectric reads, and the certificate of the catalogue stand-in.
set -e
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res="-S src/main/res" packages=""
for aar in $t/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    case $aar in *monitor*|*espresso*) classes=$t/test-classes ;; *) classes=$t/classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk $res \
    --extra-packages "${packages#:}" --rename-manifest-package com.modmaster.masterformcpe \
    -J $t/generated-sources/r -F $t/app.ap_
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/test-classes/com/android/tools/test_config.properties
if [ ! -f $t/catalog.p12 ]; then
    keytool -genkeypair -alias catalog -keyalg RSA -dname CN=catalog-api.example -validity 3650 \
        -ext SAN=dns:catalog-api.example,dns:mods-api.example -keystore $t/catalog.p12 -storepass catalog
    keytool -exportcert -alias catalog -keystore $t/catalog.p12 -storepass catalog -file $t/catalog.cer
    keytool -importcert -noprompt -alias trusted -file $t/catalog.cer -keystore $t/catalog.p12 -storepass catalog
fi
