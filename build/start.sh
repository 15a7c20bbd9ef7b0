#!/usr/bin/env bash
# Starts the app under Robolectric: bash build/start.sh [activity class] [key=value extras…]
# Storage folders: INTERNAL=dir SD=dir USB=dir bash build/start.sh …
set -euo pipefail
cd "$(dirname "$0")/.."
activity="${1:-}"; shift || true
extras=$(IFS=,; echo "$*")
mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras" \
  -Dstart.internal="${INTERNAL:-}" -Dstart.sd="${SD:-}" -Dstart.usb="${USB:-}" -DtrimStackTrace=false \
  -Dsurefire.useFile=false -DredirectTestOutputToFile=false
