#!/usr/bin/env bash
# Makes R.java (the app's and each AAR's package) and the resource apk Robolectric loads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/generated-sources/r $t/lstar/res/values
framework=/usr/share/android-framework-res/framework-res.apk
# androidx.core needs android:lStar (API 31), which Debian's framework-res lacks: a one-attribute apk of package android.
if [ ! -f $t/lstar/lstar.apk ]; then
  cat > $t/lstar/AndroidManifest.xml <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
  cat > $t/lstar/res/values/public.xml <<'X'
<resources><public type="attr" name="lStar" id="0x01010647"/><attr name="lStar" format="float"/></resources>
X
  aapt package -f -x -M $t/lstar/AndroidManifest.xml -S $t/lstar/res -F $t/lstar/lstar.apk
fi
mapfile -t res < $t/aapt-res.txt
packages=$(cat $t/aapt-packages.txt)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $framework -I $t/lstar/lstar.apk \
  -J $t/generated-sources/r -F $t/resources.apk -A src/main/assets \
  -S src/main/res "${res[@]}" ${packages:+--extra-packages $packages}
# BuildConfig: PUBLISHID is the publisher id of a publisher's own build; this build is the general one.
mkdir -p $t/generated-sources/r/com/belvitia/lelteacher
cat > $t/generated-sources/r/com/belvitia/lelteacher/BuildConfig.java <<'X'
package com.belvitia.lelteacher;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.belvitia.lelteacher";
    public static final String PUBLISHID = "";
}
X
