#!/usr/bin/env bash
# Run by the build from the project's root, after Maven copied the AARs into target/aar-files
# (the support library) and target/test-aar-files (androidx.test:monitor). Unpacks each AAR,
# puts its classes on the main or test class path, then links src/main/res with the AARs' res
# into target/resources.ap_ and generates R for the app and for each AAR's package.
set -euo pipefail
framework_res="$1"

# unpack AAR_DIR CLASSES_DIR: each AAR into target/aar/NAME, its classes into CLASSES_DIR.
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        local dir="target/aar/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$OLDPWD/$aar")
        if [ -f "$dir/classes.jar" ]; then
            (cd "$2" && jar xf "$OLDPWD/$dir/classes.jar")
        fi
    done
}
unpack target/aar-files target/classes
unpack target/test-aar-files target/test-classes

res_dirs=()
packages=()
for aar in target/aar-files/*.aar; do
    dir="target/aar/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
    -I "$framework_res" -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
