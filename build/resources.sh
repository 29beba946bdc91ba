#!/bin/bash
# Puts each AAR's classes.jar and libs/*.jar on the class path (target/classes), then links the app's and the libraries' Android resources with Debian's aapt2 (package aapt) against
# framework-res.apk (API 29) plus stub.apk (the API 31+ framework resources the libraries use, with their
# real ids from android-all), writes the R classes into target/classes, and tells Robolectric where
# the linked resources are. Run by Maven (generate-sources) with the android-all jar and the build directory.
set -euo pipefail
AALL=$1
T=$2
FW=/usr/share/android-framework-res/framework-res.apk
R=$T/res
mkdir -p $R/flat $R/stub/res/values $R/stub/cls $R/gen $T/aars $T/classes

# 0. AARs: unpacked once each; their classes go to target/classes, which both compilers and the tests read.
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename $a .aar)
  [ -d $d ] || { mkdir -p $d && unzip -qo $a -d $d; }
  [ -f $T/classes/.aar-classes ] && continue
  for j in $d/classes.jar $d/libs/*.jar; do
    [ -f $j ] && unzip -qo $j -x 'META-INF/MANIFEST.MF' '*module-info.class' -d $T/classes
  done
done
touch $T/classes/.aar-classes

# 1. stub.apk: android:attr/lStar and the API 30+ android:color palette, ids read with javap.
if [ ! -f $R/stub/stub.apk ]; then
  (cd $R/stub/cls && unzip -qo "$AALL" 'android/R$attr.class' 'android/R$color.class')
  for t in attr color; do javap -constants -cp $R/stub/cls "android.R\$$t" |
    grep -oE 'public static final int \w+ = [0-9]+' | awk -v t=$t '{printf "%s/%s 0x%08x\n", t, $5, $7}'; done > $R/stub/ids35.txt
  aapt2 dump resources $FW | grep -oE 'resource 0x01[0-9a-f]+ \S+ PUBLIC' | awk '{print $3}' > $R/stub/pub29.txt
  python3 - $R/stub <<'PY'
import sys
d = sys.argv[1]
pub = set(open(d + '/pub29.txt').read().split())
ids = dict(l.split() for l in open(d + '/ids35.txt'))
need = ['attr/lStar'] + [r for r in ids if r.startswith('color/') and r not in pub]
out = ['<resources>']
for r in need:
    t, n = r.split('/')
    out.append('<public type="%s" name="%s" id="%s"/>' % (t, n, ids[r]))
    out.append('<attr name="%s" format="float"/>' % n if t == 'attr' else '<color name="%s">#ff000000</color>' % n)
open(d + '/res/values/values.xml', 'w').write('\n'.join(out + ['</resources>']) + '\n')
PY
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $R/stub/AndroidManifest.xml
  aapt2 compile --dir $R/stub/res -o $R/stub/stub.zip
  aapt2 link -x --manifest $R/stub/AndroidManifest.xml -o $R/stub/stub.apk $R/stub/stub.zip
fi

# 2. Each AAR's res, compiled once. The pre-AndroidX support group (brought by material-dialogs) is linked
#    apart as one static library, so that aapt2 mangles its names beside androidx appcompat's.
pkg() { grep -oE 'package="[^"]+"' "$1/AndroidManifest.xml" | head -1 | cut -d'"' -f2; }
LIBS=() SUPPORT=()
for d in $T/aars/*/; do
  d=${d%/}; n=$(basename $d)
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  [ -f $R/flat/$n.zip ] || aapt2 compile --dir $d/res -o $R/flat/$n.zip
  case $(pkg $d) in
    android.support.*|com.afollestad.materialdialogs|me.zhanghai.android.materialprogressbar) SUPPORT+=(-R $R/flat/$n.zip) ;;
    # ExoPlayer 2 and media3 share resource names (exo_player_view, ...): media3's, linked later, win.
    com.google.android.exoplayer2*) LIBS=(-R $R/flat/$n.zip "${LIBS[@]}") ;;
    *) LIBS+=(-R $R/flat/$n.zip) ;;
  esac
done
if [ ! -f $R/support-static.apk ]; then
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android.support.v7.appcompat"/>' > $R/support-manifest.xml
  aapt2 link --static-lib --auto-add-overlay --manifest $R/support-manifest.xml -I $FW -o $R/support-static.apk "${SUPPORT[@]}"
fi

# 3. The packages whose classes read an R class: the libraries' (scanned from their classes) and this app's.
#    androidx.fragment's and androidx.lifecycle.reactivestreams' R are committed sources; their ids are pinned.
python3 - $T src/main/java > $R/packages.txt <<'PY'
import glob, re, sys, zipfile
t, src = sys.argv[1], sys.argv[2]
manifests = set()
for m in glob.glob(t + '/aars/*/AndroidManifest.xml'):
    manifests |= set(re.findall(r'package="([^"]+)"', open(m, errors='replace').read())[:1])
used = set()
for j in glob.glob(t + '/aars/*/classes.jar'):
    with zipfile.ZipFile(j) as z:
        for e in z.namelist():
            if e.endswith('.class'):
                used |= {p.decode().replace('/', '.') for p in re.findall(rb'([a-z][a-z0-9_]*(?:/[a-zA-Z0-9_]+)*)/R\$[a-z]+', z.read(e))}
used = (used & manifests) | {'com.pribelix.android'}
used -= {'android.support.v7.appcompat', 'androidx.fragment', 'androidx.lifecycle.reactivestreams'}
print(':'.join(sorted(used)))
PY
python3 - src/main/java > $R/stable-ids.txt <<'PY'
import glob, re, sys
for f in glob.glob(sys.argv[1] + '/androidx/**/R.java', recursive=True):
    typ = None
    for line in open(f):
        m = re.search(r'class (\w+) \{', line)
        if m: typ = m.group(1)
        m = re.search(r'static final int (\w+) = (\d+);', line)
        if m and typ != 'styleable':
            print('com.welvator.androidbetfredcore:%s/%s = 0x%08x' % (typ, m.group(1), int(m.group(2))))
PY
sort -u -o $R/stable-ids.txt $R/stable-ids.txt

# 4. The app's own res, then the link.
APP=()
if [ -d src/main/res ]; then aapt2 compile --dir src/main/res -o $R/app.zip; APP=(-R $R/app.zip); fi
rm -rf $R/gen && mkdir -p $R/gen
aapt2 link -I $FW -I $R/stub/stub.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids $R/stable-ids.txt --java $R/gen --extra-packages "$(cat $R/packages.txt)" \
  -o $T/app.ap_ "${LIBS[@]}" $R/support-static.apk "${APP[@]}"
for p in com.afollestad.materialdialogs android.support.compat android.support.v7.recyclerview me.zhanghai.android.materialprogressbar; do
  mkdir -p $R/gen/${p//.//}
  sed "s/^package android.support.v7.appcompat;/package $p;/" $R/gen/android/support/v7/appcompat/R.java > $R/gen/${p//.//}/R.java
done
find $R/gen -name R.java > $R/r-sources.txt
javac -J-Xmx4g -nowarn -encoding UTF-8 -d $T/classes @$R/r-sources.txt

# 5. Robolectric reads the linked resources and the manifest from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welvator.androidbetfredcore
EOF
