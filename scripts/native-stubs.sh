#!/usr/bin/env bash
# Builds the stand-ins for the app's native libraries (stubs/native/<name>.c -> <target>/native/lib<name>.so)
# for this host, so that the classes that load them run under Robolectric. Usage: native-stubs.sh <target dir>
set -e
out="$1/native"; mkdir -p "$out"
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
for c in stubs/native/*.c; do
  n=$(basename "$c" .c)
  [ "$out/lib$n.so" -nt "$c" ] || gcc -shared -fPIC -O0 -w -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$n.so" "$c"
done
