#!/usr/bin/env bash
# Run from the project root: which .java files compile now (../shared/frontier.py over src/main/java and
# stubs/ with R). Then `python3 tools/ktfrontier.py --update` adds Kotlin and rewrites app/src-excluded.txt.
# Writes target/frontier/{compiles.txt,fails.tsv,missing.tsv}; with --update rewrites app/src-excluded.txt
# to "every .java/.kt under src/main/java that is not in compiles.txt" (.kt files stay as listed now unless
# they already were absent from the list).
set -euo pipefail
# class path without compiling: install the parent pom and android-deps, then resolve app's deps alone;
# R sources come from generate-sources (aapt), which runs even when Java/Kotlin would not compile.
mvn -B -q install -N >/dev/null 2>&1; mvn -B -q install -pl android-deps -DskipTests >/dev/null 2>&1
mvn -B -q -pl app dependency:build-classpath -Dmdep.outputFile=target/cp-all.txt >/dev/null
mvn -B -q -pl app generate-sources >/dev/null
CP=$(tr ':' '\n' < app/target/cp-all.txt | grep -vE 'junit|hamcrest|robolectric/(robolectric|annotations|junit|pluginapi|resources|sandbox|shadow|utils|plugins|nativeruntime)|guava|failureaccess|listenablefuture|errorprone|j2objc|auto-value|ow2|javax\.inject|javax\.annotation|sqlite4java|icu4j|bcprov|conscrypt|snakeyaml|testparameter|jspecify|\.aar$' | sed "s|.*/com/mm/android/android-deps/.*|$PWD/android-deps/target/classes|" | paste -sd:)
EXTRA=""
[ -d app/target/kotlin-only ] && EXTRA="--extra app/target/kotlin-only"
python3 ../shared/frontier.py --cp "$CP" --src src/main/java --src stubs --gen app/target/generated-sources/r $EXTRA
if [ "${1:-}" = "--update" ]; then
python3 - <<'PY'
import os
comp=set(l.strip().replace('src/main/java/','',1) for l in open('target/frontier/compiles.txt') if l.strip())
old=set(l.strip() for l in open('app/src-excluded.txt') if l.strip())
ex=[]
for d,_,ns in os.walk('src/main/java'):
    for n in ns:
        f=os.path.relpath(os.path.join(d,n),'src/main/java')
        if f.endswith('.java') and f not in comp: ex.append(f)
        if f.endswith('.kt') and f in old: ex.append(f)
open('app/src-excluded.txt','w').write('\n'.join(sorted(ex))+'\n')
print('excluded now', len(ex))
PY
fi
