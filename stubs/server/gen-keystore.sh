#!/bin/sh
# Stands in for the backend's real TLS certificate: regenerates stubs/server.p12 (PKCS12, password
# changeit), a self-signed cert whose SANs are every host in stubs/hosts. The app's JVM trusts the
# same file as its trust store. Run from anywhere; writes into the project's stubs/.
set -e
cd "$(dirname "$0")/.."
san=$(awk '!/^#/ && NF >= 2 { printf "%sdns:%s", sep, $2; sep = "," }' hosts)
rm -f server.p12
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=api.example" -ext "SAN=$san" \
  -storetype PKCS12 -keystore server.p12 -storepass changeit -keypass changeit
