#!/usr/bin/env python3
"""Kotlin + Java frontier: which .java and .kt files of src/main/java compile now (with stubs/ and R).
Run from the project root after tools/frontier.sh (it makes app/target/cp-all.txt and the R sources).
Iterates: kotlinc over (javac-compiling .java + stubs + R) and candidate .kt files, dropping .kt
files with errors; then javac frontier again with the Kotlin output on the class path; until stable.
Writes target/frontier/kt-compiles.txt, kt-fails.tsv, and (with --update) rewrites app/src-excluded.txt
(java from the last javac frontier, kt from the kotlin result)."""
import os, re, subprocess, sys, shutil
M2 = os.path.expanduser('~/.m2/repository')
import glob
def newest(pattern):
    return sorted(glob.glob(os.path.join(M2, pattern)))[-1]
# the Kotlin compiler the build's kotlin-maven-plugin brought into the local repository
KC = ':'.join([newest('org/jetbrains/kotlin/kotlin-compiler/2.1.21/*.jar'),
               newest('org/jetbrains/kotlin/kotlin-stdlib/2.1.21/kotlin-stdlib-2.1.21.jar'),
               newest('org/jetbrains/kotlin/kotlin-script-runtime/2.1.21/*.jar'),
               newest('org/jetbrains/kotlin/kotlin-reflect/*/kotlin-reflect-*.jar'),
               newest('org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar'),
               newest('org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar'),
               newest('org/jetbrains/annotations/13.0/annotations-13.0.jar')])
SKIP = re.compile(r'junit|hamcrest|robolectric/(robolectric|annotations|junit|pluginapi|resources|sandbox|shadow|utils|plugins|nativeruntime)|guava|failureaccess|listenablefuture|errorprone|j2objc|auto-value|ow2|javax\.inject|javax\.annotation|sqlite4java|icu4j|bcprov|conscrypt|snakeyaml|testparameter|jspecify|\.aar$')
cp = ':'.join((os.path.abspath('android-deps/target/classes') if '/com/mm/android/android-deps/' in p else p)
              for p in open('app/target/cp-all.txt').read().strip().split(':') if not SKIP.search(p))
OUT = 'app/target/kotlin-only'
def walk(root, ext):
    r = []
    for d, _, ns in os.walk(root):
        r += [os.path.join(d, n) for n in ns if n.endswith(ext) and not re.search(r'\.\d+\.(java|kt)$', n)]
    return sorted(r)
gen = walk('app/target/generated-sources/r', '.java')
kts = walk('src/main/java', '.kt') + walk('stubs', '.kt')
def javac_frontier():
    args = ['python3', '../shared/frontier.py', '--cp', cp, '--src', 'src/main/java', '--src', 'stubs', '--gen', 'app/target/generated-sources/r']
    if os.path.isdir(OUT): args += ['--extra', OUT]
    subprocess.run(args, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return [l.strip() for l in open('target/frontier/compiles.txt') if l.strip()]
ERR = re.compile(r'^(?:e: (?:file://)?)?([^:\s]+\.kt):(\d+):(\d+):? (?:error: )?(.*)$')
fails = {}
prev = None
alljava = walk('src/main/java', '.java') + walk('stubs', '.java')
for outer in range(5):
    # round 0 lets kotlinc see every .java file (a .kt and a .java may need each other);
    # later rounds only the .java files javac compiles with the Kotlin output beside them
    java = alljava if outer == 0 else javac_frontier()
    cand = [k for k in kts if k not in fails]
    while True:
        shutil.rmtree(OUT, ignore_errors=True)
        argf = '/tmp/kt-args-%d.txt' % os.getpid()
        open(argf, 'w').write('\n'.join(java + gen + cand))
        r = subprocess.run(['java', '-Xmx4g', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib', '-no-reflect',
                            '-jvm-target', '17', '-nowarn', '-cp', cp, '-d', OUT, '@' + argf], capture_output=True, text=True)
        bad = {}
        for line in (r.stdout + r.stderr).splitlines():
            m = ERR.match(line)
            if m:
                f = os.path.relpath(m.group(1))
                if 'error' not in line and not line.startswith('e: '): continue
                bad.setdefault(f, m.group(4))
        if not bad and r.returncode != 0:
            print((r.stdout + r.stderr)[-3000:]); sys.exit(1)
        if not bad: break
        for f, e in bad.items(): fails[f] = e
        cand = [k for k in cand if k not in bad]
        print('kotlin: %d fail, %d left' % (len(bad), len(cand)))
    state = (len(java), len(cand))
    print('round', outer, 'java', len(java), 'kt', len(cand))
    if state == prev: break
    prev = state
open('target/frontier/kt-compiles.txt', 'w').write('\n'.join(cand) + '\n')
open('target/frontier/kt-fails.tsv', 'w').write(''.join('%s\t%s\n' % kv for kv in sorted(fails.items())))
if '--update' in sys.argv:
    comp = set(x.replace('src/main/java/', '', 1) for x in java + cand)
    ex = [os.path.relpath(f, 'src/main/java') for f in walk('src/main/java', '.java') + walk('src/main/java', '.kt')]
    ex = sorted(f for f in ex if f not in comp)
    open('app/src-excluded.txt', 'w').write('\n'.join(ex) + '\n')
    print('excluded now', len(ex))
