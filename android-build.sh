#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) from the project's root. Unpacks the AARs that the
# dependency plugin copied to target/aar, puts their classes where javac and surefire see them,
# and has Debian's aapt make the R classes and target/resources.ap_ (manifest, resources and
# assets) that Robolectric loads.
set -euo pipefail

res=()
packages=()
for scope in main test; do
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    [ -d "target/aar/$scope" ] || continue
    while read -r aar; do
        # One folder per artifact, after its repository path: two artifacts may share a name
        dir="target/aar-unpacked/${aar#target/aar/}"
        dir="${dir%.aar}"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
        done
        if [ "$scope" = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done < <(find "target/aar/$scope" -name '*.aar' | sort)
done

mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" \
    -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r \
    -F target/resources.ap_
