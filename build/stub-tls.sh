#!/usr/bin/env bash
# Makes, once per target/, what lets the code's fixed https hosts reach the backend stand-in on
# this machine: a key pair with those names (stubs.p12, for the stand-in), a trust store holding
# its certificate (trust.p12, for the JVM that runs the app) and a hosts file mapping the names to
# 127.0.0.1 (for -Djdk.net.hosts.file).
set -euo pipefail
dir="$1/stub-tls"
[ -f "$dir/trust.p12" ] && exit 0
mkdir -p "$dir"
hosts="identity.service.example layer-api.service.example account.service.example report.service.example
  topics.example search.dating.example cdn.example hooks.slack.com"
san=$(printf 'dns:%s,' $hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
  -ext "SAN=${san%,}" -keystore "$dir/stubs.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$dir/stubs.p12" -storepass changeit -rfc -file "$dir/stub.crt"
keytool -importcert -noprompt -alias stub -file "$dir/stub.crt" -keystore "$dir/trust.p12" \
  -storetype PKCS12 -storepass changeit
echo "127.0.0.1 localhost" $hosts > "$dir/hosts"
