# Unzips the AARs that Maven copied to target/aars into target/classes and runs Debian's aapt,
# which writes R for the app and for each library package that reads its own R.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar classes generated-sources/r
res=""
for f in aars/*.aar; do
  n=$(basename "$f" .aar); mkdir -p aar/$n; unzip -qo "$f" -d aar/$n
  [ -f aar/$n/classes.jar ] && unzip -qo aar/$n/classes.jar -d classes -x 'META-INF/*'
  [ -d aar/$n/res ] && res="$res -S aar/$n/res"
done
assets=""; [ -d ../src/main/assets ] && assets="-A ../src/main/assets"
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.constraint:se.emilsjolander.stickylistheaders:com.aliyun.vodplayer
