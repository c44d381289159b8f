#!/usr/bin/env bash
# The start: builds, starts the backend stand-in on loopback, then runs the app under Robolectric (AppHost),
# which reads commands from standard input (see README). PORT picks the stand-in's port (default 8089).
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8089}
mvn -q -B -DskipTests test-compile dependency:build-classpath \
  -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2 </dev/null
CP="target/test-classes:target/classes:$(cat target/cp.txt)"
java -cp "$CP" backend.BackendServer "$PORT" stubs/server/data.json >&2 </dev/null &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
java -Dapp.service.url="http://127.0.0.1:$PORT" -Drobolectric.usePreinstrumentedJars=false -Djava.security.manager=allow \
  -cp "$CP" com.lansario.newword2.AppHost
