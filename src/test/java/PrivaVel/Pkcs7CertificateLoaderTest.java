package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Pkcs7CertificateLoaderTest
{
	@TempDir
	static Path dir;

	// Runs openssl (Debian package openssl) in dir and returns its standard output.
	private static String openssl(String... args) throws Exception
	{
		String[] cmd = new String[args.length + 1];
		cmd[0] = "openssl";
		System.arraycopy(args, 0, cmd, 1, args.length);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
		assertEquals(0, p.waitFor(), String.join(" ", args));
		return out;
	}

	private static void newCert(String name, String issuer) throws Exception
	{
		String[] key = { "-newkey", "ec", "-pkeyopt", "ec_paramgen_curve:P-256", "-nodes", "-keyout", name + ".key",
				"-subj", "/CN=" + name };
		if (issuer == null)
		{
			openssl(concat(new String[] { "req", "-x509", "-days", "2", "-out", name + ".pem" }, key));
			return;
		}
		openssl(concat(new String[] { "req", "-new", "-out", name + ".csr" }, key));
		openssl("x509", "-req", "-in", name + ".csr", "-CA", issuer + ".pem", "-CAkey", issuer + ".key",
				"-set_serial", "7", "-days", "2", "-out", name + ".pem");
	}

	private static String[] concat(String[] a, String[] b)
	{
		String[] all = Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	@BeforeAll
	static void makeChain() throws Exception
	{
		newCert("Root", null);
		newCert("Inter", "Root");
		newCert("Leaf", "Inter");
		// Out of chain order on purpose.
		Files.writeString(dir.resolve("all.pem"), Files.readString(dir.resolve("Leaf.pem"))
				+ Files.readString(dir.resolve("Root.pem")) + Files.readString(dir.resolve("Inter.pem")));
		openssl("crl2pkcs7", "-nocrl", "-certfile", "all.pem", "-out", "chain.p7b");
	}

	private static Pkcs7CertificateLoader load(int spec, byte[] certSpec)
	{
		Pkcs7CertificateLoader loader = new Pkcs7CertificateLoader();
		loader.load(spec, certSpec, null);
		return loader;
	}

	@Test
	void readsOrdersAndWritesOpensslP7b() throws Exception
	{
		Pkcs7CertificateLoader loader = load(11, dir.resolve("chain.p7b").toString().getBytes());
		String[] subjects = new String[loader.entries.size()];
		for (int i = 0; i < subjects.length; i++)
			subjects[i] = ((CertificateEntry) loader.entries.get(i)).alias;
		assertArrayEquals(new String[] { "CN=Root", "CN=Inter", "CN=Leaf" }, subjects);
		CertificateInfo leaf = loader.selectCertificate("*", null);
		assertEquals("CN=Inter", leaf.issuer);
		assertEquals(256, leaf.publicKeyLength);
		// Inter and Leaf both have serial 7; the serial is matched last, so Leaf, whatever the name.
		assertEquals("CN=Inter", loader.selectCertificate("CN=Nobody", new byte[] { 7 }).issuer);

		ContentInfo p7 = Pkcs7CertificateLoader.createSignedData();
		for (Object entry : loader.entries)
			Pkcs7CertificateLoader.addContent(p7, ((CertificateEntry) entry).holder.structure.encoded);
		Files.write(dir.resolve("out.p7b"), p7.encode());
		String printed = openssl("pkcs7", "-inform", "DER", "-in", "out.p7b", "-print_certs");
		assertTrue(printed.matches("(?s)subject=CN = Root.*subject=CN = Inter.*subject=CN = Leaf.*"), printed);
	}

	@Test
	void badInputFails() throws Exception
	{
		byte[] p7b = Files.readAllBytes(dir.resolve("chain.p7b"));
		String pem = new String(p7b, "UTF-8");
		assertEquals(0, assertThrows(DriverException.class,
				() -> load(0, pem.substring(0, pem.indexOf("-----END")).getBytes())).code);
		byte[] blob = Arrays.copyOf(Pkcs7CertificateLoader.createSignedData().encode(), 9);
		assertEquals(271, assertThrows(DriverException.class, () -> load(0, blob)).code);
		assertEquals(303, assertThrows(DriverException.class, () -> load(11, "no-such.p7b".getBytes())).code);
		Pkcs7CertificateLoader loader = load(0, p7b);
		assertEquals(272, assertThrows(DriverException.class, () -> loader.selectCertificate("CN=Nobody", null)).code);
	}
}
