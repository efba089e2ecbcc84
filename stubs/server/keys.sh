#!/bin/sh
# Backend stand-in: makes the TLS key of the local server that replaces the app's backend hosts
# (<dir>/server.p12, alias server) and a trust store holding its certificate (<dir>/truststore.p12).
# Password changeit. Usage: keys.sh <dir>; does nothing when <dir>/server.p12 exists.
set -e
d="$1"; here=$(dirname "$0")
[ -f "$d/server.p12" ] && exit 0
mkdir -p "$d"
san=$(grep -v '^#' "$here/hosts" | awk 'NF { printf "%sdns:%s", s, $2; s = "," }')
keytool -genkeypair -keystore "$d/server.p12" -storetype PKCS12 -storepass changeit -alias server -keyalg RSA -keysize 2048 \
  -validity 3650 -dname "CN=api.carhail.example" -ext "san=$san,ip:127.0.0.1" >/dev/null 2>&1
keytool -exportcert -keystore "$d/server.p12" -storepass changeit -alias server -file "$d/server.crt" >/dev/null 2>&1
rm -f "$d/truststore.p12"
keytool -importcert -noprompt -keystore "$d/truststore.p12" -storetype PKCS12 -storepass changeit -alias server -file "$d/server.crt" >/dev/null 2>&1
