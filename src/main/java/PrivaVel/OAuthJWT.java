package PrivaVel;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

/**
 * The assertion of the JWT bearer grant (RFC 7523) for AuthScheme=OAuthJWT: an RS256 JWT with iss
 * (OAuthJWTIssuer, else the client_email of a Google JSON key), sub (OAuthJWTSubject), scope, aud
 * (the token URL), iat and exp (one hour on), signed with the private key that OAuthJWTCert names:
 * a PEM PKCS#8 key (PEMKEY_FILE/PEMKEY_BLOB), a Google service-account JSON key
 * (GOOGLEJSON/GOOGLEJSONBLOB), or a key store (PFXFILE/PFXBLOB/JKSFILE/JKSBLOB) opened with
 * OAuthJWTCertPassword, whose entry is the first with OAuthJWTCertSubject in its subject ("*": the first).
 */
final class OAuthJWT {
  static final String TOKEN_URL = "https://oauth2.googleapis.com/token";

  private OAuthJWT() {
  }

  static String assertion(CoreConnection connection, long nowSeconds) throws MetadataException {
    String type = StringUtil.firstNonEmpty(connection.getProperty("OAuthJWTCertType"), "USER").trim().toUpperCase();
    String cert = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTCert"), "");
    String issuer = connection.getProperty("OAuthJWTIssuer");
    PrivateKey key;
    try {
      if (type.startsWith("GOOGLEJSON")) {
        Map<?, ?> json = (Map<?, ?>) new PageHandler(true).parse(type.equals("GOOGLEJSON") ? read(cert) : cert);
        issuer = StringUtil.firstNonEmpty(issuer, String.valueOf(json.get("client_email")));
        key = pemKey(String.valueOf(json.get("private_key")));
      } else if (type.startsWith("PEMKEY_")) {
        key = pemKey(type.equals("PEMKEY_FILE") ? read(cert) : cert);
      } else if (type.startsWith("PFX") || type.startsWith("JKS")) {
        key = storeKey(connection, type, cert);
      } else {
        throw new MetadataException("OAuth", 0, "OAuthJWTCertType " + type + " is not supported here; use PEMKEY_FILE, PEMKEY_BLOB, GOOGLEJSON, GOOGLEJSONBLOB, PFXFILE, PFXBLOB, JKSFILE or JKSBLOB.");
      }
    } catch (MetadataException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new MetadataException("OAuth", 0, "Could not read the OAuthJWTCert key: " + ex.getMessage());
    }
    if (StringUtil.isEmpty(issuer)) {
      throw new MetadataException("OAuth", 0, "Set OAuthJWTIssuer, the service account's email address.");
    }
    String claims = "{\"iss\":" + quote(issuer)
        + (StringUtil.isEmpty(connection.getProperty("OAuthJWTSubject")) ? "" : ",\"sub\":" + quote(connection.getProperty("OAuthJWTSubject")))
        + ",\"scope\":" + quote(StringUtil.firstNonEmpty(connection.getProperty("Scope"), "https://mail.google.com/"))
        + ",\"aud\":" + quote(TOKEN_URL) + ",\"iat\":" + nowSeconds + ",\"exp\":" + (nowSeconds + 3600) + "}";
    String signed = encode("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "." + encode(claims.getBytes(StandardCharsets.UTF_8));
    try {
      Signature signature = Signature.getInstance("SHA256withRSA");
      signature.initSign(key);
      signature.update(signed.getBytes(StandardCharsets.US_ASCII));
      return signed + "." + encode(signature.sign());
    } catch (Exception ex) {
      throw new MetadataException("OAuth", 0, "Could not sign the JWT: " + ex.getMessage());
    }
  }

  private static String read(String file) throws Exception {
    return new String(Files.readAllBytes(Paths.get(file.trim())), StandardCharsets.UTF_8);
  }

  /* A "-----BEGIN PRIVATE KEY-----" (PKCS#8) RSA key. */
  private static PrivateKey pemKey(String pem) throws Exception {
    byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", "").replace("\\n", ""));
    return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
  }

  private static PrivateKey storeKey(CoreConnection connection, String type, String cert) throws Exception {
    char[] password = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTCertPassword"), "").toCharArray();
    String subject = StringUtil.firstNonEmpty(connection.getProperty("OAuthJWTCertSubject"), "*");
    KeyStore store = KeyStore.getInstance(type.startsWith("PFX") ? "PKCS12" : "JKS");
    try (InputStream in = type.endsWith("FILE") ? Files.newInputStream(Paths.get(cert.trim()))
        : new ByteArrayInputStream(Base64.getMimeDecoder().decode(cert))) {
      store.load(in, password);
    }
    for (String alias : Collections.list(store.aliases())) {
      X509Certificate c = (X509Certificate) store.getCertificate(alias);
      if (store.isKeyEntry(alias) && (subject.equals("*") || c != null && c.getSubjectX500Principal().getName().contains(subject))) {
        return (PrivateKey) store.getKey(alias, password);
      }
    }
    throw new MetadataException("OAuth", 0, "No key in OAuthJWTCert matches OAuthJWTCertSubject " + subject + ".");
  }

  private static String encode(byte[] data) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
  }

  private static String quote(String s) {
    StringBuilder b = new StringBuilder("\"");
    for (char ch : s.toCharArray()) {
      if (ch == '"' || ch == '\\') {
        b.append('\\').append(ch);
      } else if (ch < 0x20) {
        b.append(String.format("\\u%04x", (int) ch));
      } else {
        b.append(ch);
      }
    }
    return b.append('"').toString();
  }
}
