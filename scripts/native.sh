#!/bin/sh
# Builds the game-host stand-in library (stubs/native/gamehost.c) with the machine's gcc:
# target/native/libgamehost.so, loaded by com.gamehost.NativeHost.load().
set -e
cd "$(dirname "$0")/.."
JAVA_HOME="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p target/native
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o target/native/libgamehost.so stubs/native/gamehost.c
