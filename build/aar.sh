#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go into target/classes, and
# Debian's aapt makes R (for the app, each AAR and the stand-ins' res) and target/res.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=() pkgs=(ja.burhanrashid52.photoeditor)
for a in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  # Each AAR whose classes use an R gets its own R class with the shared ids.
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/res.ap_"
# The assets go into the same package (aapt's -A refuses the Chinese folder names under data/).
python3 - "$out/res.ap_" <<'PY'
# zip(1) here leaves non-ASCII names unflagged, and the asset lookup then misses them: zipfile flags them UTF-8.
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], 'a') as z:
    for d, _, fs in sorted(os.walk('src/main/assets')):
        for f in sorted(fs):
            z.write(os.path.join(d, f), os.path.relpath(os.path.join(d, f), 'src/main'))
PY
