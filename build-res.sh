#!/usr/bin/env bash
# Run by Maven at generate-sources (see pom.xml): unpacks the AARs that the dependency plugin copied
# into target/aar, puts their classes on the class paths, and makes R (the app's and each AAR's own)
# and Robolectric's resource apk with Debian's aapt.
set -e
t=target
unpack() { # $1: main or test, $2: where their classes go
    mkdir -p "$2" "$t/aar-unpacked/$1"
    for aar in "$t/aar/$1"/*.aar; do
        [ -f "$aar" ] || continue
        d="$t/aar-unpacked/$1/$(basename "$aar" .aar)"
        mkdir -p "$d"
        unzip -qoDD "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qoDD "$jar" -d "$2" -x 'META-INF/*'; fi
        done
        # aapt v1 knows no <id name="..."/> tag
        if [ -d "$d/res" ]; then
            find "$d/res" -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
    done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

if [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml -newer "$t/resources.ap_" 2>/dev/null)" ] \
        && [ -f "$t/resources.ap_" ]; then
    exit 0
fi
res=() packages=()
for d in "$t/aar-unpacked/main"/*/; do
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=normetor.roposoindiaownapp
PROPS
