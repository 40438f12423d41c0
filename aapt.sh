#!/bin/bash
# Run by exec-maven-plugin at generate-sources; $1 = ':'-joined AAR paths (dependency:build-classpath).
# Unpacks each AAR: classes.jar (+ libs/*.jar) -> target/classes; one aapt v1 run over src/main/res and
# every AAR's res writes R.java for the app and each AAR's package (compiled here into target/classes)
# and target/app.ap_ (binary resources + manifest) that Robolectric loads.
set -euo pipefail
T=target; rm -rf $T/aar $T/r; mkdir -p $T/aar $T/r $T/classes
res=(-S src/main/res); pkgs=()
IFS=: read -ra aars <<< "$1"
for f in "${aars[@]}"; do
  d=$T/aar/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# aapt2-only syntax that aapt v1 rejects: <id name=..>, framework attrs re-declared with a format,
# and references to ids declared later in a layout ("@id/x" -> "@+id/x")
find $T/aar -path '*/res/*' -name '*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' -e 's/"@id\//"@+id\//g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/r -F $T/app.ap_
javac -nowarn -d $T/classes $(find $T/r -name R.java)
