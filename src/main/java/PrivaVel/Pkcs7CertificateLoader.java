/*
 * Loads certificates from PKCS#7 data, given as a file path or as bytes, and selects one by name
 * or serial number. The load method accepts a PEM-style PKCS7 block, a text block with SIGNED DATA
 * markers, or raw encoded bytes. It hands the resulting blob to parseBlob, which fills the
 * inherited entries vector and orders it into a chain. The selectCertificate method reads those
 * entries. The static helpers build a certificate-only signed-data structure and add certificates
 * to it.
 */
package PrivaVel;

import java.io.File;
import java.util.Vector;

public class Pkcs7CertificateLoader extends BaseCertificateLoader implements CertificateLoader
{

	protected Pkcs7CertificateLoader()
	{
	}

	/*
	 * Loads the certificates from a P7B file or blob
	 */
	@Override
	public void load(int spec, byte[] certSpec, String passPhrase)
	{

		byte[] certData;

		// A spec of 11 makes certSpec a file path held as text; every other value takes certSpec
		// as the blob itself. Both error messages name only the file, not its full path.
		if (spec == 11)
		{
			String path = TextUtil.toText(certSpec);

			File certificate = new File(path);

			if (!FileUtil.canOpen(path))
				throw new DriverException(303, "Could not open file (" + certificate.getName() + ").");

			try
			{
				certData = CommonUtil.readFile(path);
			}
			catch (Exception x)
			{
				// Any read failure becomes error 305; the caught exception's details are not
				// passed on.
				throw new DriverException(305, "Could not read file (" + certificate.getName() + ").");
			}
		}
		else
			certData = certSpec;

		// parse p7b certificate data.....
		byte[] rgbBeginData = null;
		byte[] rgbEndData = null;
		int nBeginSourcePos = 0;
		int nEndSourcePos = certData.length;

		rgbBeginData = TextUtil.toBytes("-----BEGIN PKCS7-----");
		rgbEndData = TextUtil.toBytes("-----END PKCS7-----");

		// The header is recognized only at offset 0. The loops step past bytes 13 and 10 after the
		// header and before the end marker, so the range holds just the body. Example: a 21-byte
		// header plus two such bytes starts the body at 23, and an end marker at 100 preceded by
		// two such bytes ends it at 97, giving length 75.
		if (ByteSearch.regionMatches(rgbBeginData, 0, certData, 0, rgbBeginData.length))
		{
			nBeginSourcePos = rgbBeginData.length;

			while ((nBeginSourcePos < certData.length)
					&& ((certData[nBeginSourcePos] == 13) || (certData[nBeginSourcePos] == 10)))
				nBeginSourcePos++;

			int nEndEnOffset = -1;

			// Searched from the start of the data; without the marker, loading fails with error 0.
			nEndEnOffset = ByteSearch.indexOf(certData, rgbEndData);

			if (nEndEnOffset < 0)
				throw new DriverException(0,
						"Cannot find '-----END PKCS7-----' in the P7B file.");

			nEndSourcePos = nEndEnOffset - 1;
			while ((nEndSourcePos >= 0)
					&& ((certData[nEndSourcePos] == 13) || (certData[nEndSourcePos] == 10)))
				nEndSourcePos--;

			String base64Data = TextUtil.rangeToText(certData, nBeginSourcePos,
					nEndSourcePos - nBeginSourcePos + 1);

			certData = TextUtil.decodeBase64((base64Data));
		}
		else
		{
			// Data that is not text, or text without the markers, goes to parseBlob unchanged. The
			// end marker must follow the start one. Carriage returns, line feeds, tabs and spaces
			// are stripped before decoding, and if decoding throws, certData keeps the original
			// bytes.
			if (TextUtil.isText(certData))
			{
				String certDataStr = TextUtil.toText(certData);
				int nDataSrc = certDataStr.indexOf("-----BEGIN PKCS #7 SIGNED DATA-----");
				if (nDataSrc >= 0)
				{
					int nDataDest = certDataStr.indexOf("-----END PKCS #7 SIGNED DATA-----", nDataSrc);
					if (nDataDest > nDataSrc)
					{
						String base64Data = certDataStr.substring(nDataSrc + "-----BEGIN PKCS #7 SIGNED DATA-----".length(),
								nDataDest);

						base64Data = base64Data.replace("\r", "").replace("\n", "").replace("\t", "")
								.replace(" ", "");

						try
						{
							certData = TextUtil.decodeBase64(base64Data);
						}
						catch (Exception x)
						{
						}
					}
				}
			}
		}

		parseBlob(certData);
	}

	/**
	 * Accepts the decoded ContentInfo only when its content is Pkcs7SignedData, else error 271.
	 * Each certificate becomes an entry aliased by its subject name and is appended to entries
	 * before the whole vector is reordered.
	 */
	private void parseBlob(byte[] certData)
	{

		// parse blob....
		ContentInfo pkcs7 = new ContentInfo();
		pkcs7.decode(certData);

		if (!(pkcs7.content.value instanceof Pkcs7SignedData))
			throw new DriverException(271, "Blob is not a correct PKCS7 structure.");

		// enumerate all certificates
		Pkcs7SignedData signedData = (Pkcs7SignedData) pkcs7.content.value;
		for (int i = 0; i < signedData.certificates.size(); i++)
		{

			// add certificate structure
			CertificateEntry cert = new CertificateEntry();
			cert.holder = (CertificateHolder) signedData.certificates.get(i);
			cert.alias = getSubjectName(cert.holder);
			entries.add(cert);
		}

		orderChain(entries);
	}

	/**
	 * Rebuilds the vector as one chain around its first element: the first loop prepends issuers,
	 * the second appends certificates issued by the last one. Each match is removed from certs, so
	 * both loops end, and certificates not linked to that chain are dropped. Example: [B, A, C],
	 * where B issued A and C issued B, becomes [C, B, A].
	 */
	private void orderChain(Vector certs)
	{

		// if only one certificate...
		if (certs.size() <= 1)
			return;

		// create clean collection
		Vector clean = new Vector();
		CertificateEntry cert = (CertificateEntry) certs.get(0);
		certs.removeElementAt(0);
		clean.add(cert);

		// go down the chain
		CertificateEntry previous = null;
		while ((previous = findChainNeighbor(cert, certs, true)) != null)
		{

			// insert to the start
			cert = previous;
			clean.insertElementAt(cert, 0);
		}

		// go up the chain
		cert = (CertificateEntry) clean.get(clean.size() - 1);
		CertificateEntry next = null;
		while ((next = findChainNeighbor(cert, certs, false)) != null)
		{
			// insert to the end
			cert = next;
			clean.add(cert);
		}

		// update the resulting collection with the clean one
		certs.clear();
		for (int r = 0; r < clean.size(); r++)
			certs.add(clean.get(r));
	}

	/**
	 * Down looks for a certificate whose subject equals cert's issuer, up for one whose issuer
	 * equals cert's subject. Names compare exactly, and the first match in vector order wins and
	 * is removed.
	 */
	private CertificateEntry findChainNeighbor(CertificateEntry cert, Vector possibleNeighbors, boolean down)
	{

		// go through the cert remainder collection
		String subjectName = getSubjectName(cert.holder);
		String issuerName = getIssuerName(cert.holder);

		if (down)
		{

			// go down the chain
			for (int i = 0; i < possibleNeighbors.size(); i++)
			{
				CertificateEntry neighbor = (CertificateEntry) possibleNeighbors.get(i);
				String certNeighborSubjectName = getSubjectName(neighbor.holder);
				if (issuerName.equals(certNeighborSubjectName))
				{

					possibleNeighbors.removeElementAt(i);
					return neighbor;
				}
			}
		}
		else
		{

			// go up the chain
			for (int i = 0; i < possibleNeighbors.size(); i++)
			{
				CertificateEntry neighbor = (CertificateEntry) possibleNeighbors.get(i);
				String certNeighborIssuerName = getIssuerName(neighbor.holder);
				if (subjectName.equals(certNeighborIssuerName))
				{
					possibleNeighbors.removeElementAt(i);
					return neighbor;
				}
			}
		}

		return null;
	}

	/*
	 * Matches load certificates to criteria and returns selected certificate
	 */
	@Override
	public CertificateInfo selectCertificate(String partialName, byte[] partialSerial)
	{

		// partialName must not be null, since equals is called on it. Entries are checked in
		// order, so with * the last of three entries is chosen, a later name match replaces an
		// earlier one, and a case-insensitive substring match counts only while nothing is chosen
		// yet.
		CertificateEntry selectedCertificate = null;

		// go through the parsed collection
		for (int i = 0; i < entries.size(); i++)
		{

			CertificateEntry certificate = (CertificateEntry) entries.get(i);

			String subjectName = getSubjectName(certificate.holder);

			if (partialName.equals("*"))
				selectedCertificate = certificate;
			else
			{
				if (TextUtil.namesMatch(subjectName, partialName)
						|| TextUtil.namesMatch(CommonUtil.normalizeName(subjectName), CommonUtil.normalizeName(partialName)))
					selectedCertificate = certificate;
				else
				{
					if ((selectedCertificate == null)
							&& ((subjectName.toLowerCase().indexOf(partialName.toLowerCase()) > -1) || (CommonUtil
									.normalizeName(subjectName).toLowerCase().indexOf(CommonUtil.normalizeName(partialName.toLowerCase())) > -1)))
						selectedCertificate = certificate;
				}
			}

			// A serial match is checked last, so it overrides any name match for the same entry.
			// It is compared against the certificate's serial number bytes.
			if (TextUtil.sameBytes(CommonUtil.normalizeBytes(partialSerial), certificate.holder.structure.x509().getSerialNumber().toByteArray()))
				selectedCertificate = certificate;
		}

		// Output certificate data
		CertificateInfo certificateData = new CertificateInfo();

		// No match throws error 272. Otherwise the subject and identifier are also kept in the
		// inherited selectedSubject and selectedIdentifier fields, and all three fingerprints
		// digest the same encoded bytes.
		if (selectedCertificate == null)
			throw new DriverException(272, "Cannot find specified certificate.");
		else
		{

			selectedSubject = getSubjectName(selectedCertificate.holder);
			byte[] encodedCert = getEncoded(selectedCertificate.holder);

			certificateData.setEncoded(encodedCert);
			certificateData.setSerialNumber(getSerialNumber(selectedCertificate.holder));
			certificateData.setVersion(getVersion(selectedCertificate.holder));
			certificateData.setEffectiveDate(getEffectiveDate(selectedCertificate.holder));
			certificateData.setIssuer(getIssuerName(selectedCertificate.holder));
			certificateData.setExpirationDate(getExpirationDate(selectedCertificate.holder));
			certificateData.setAlias(selectedCertificate.alias);
			certificateData.setPublicKeyAlgorithm(getPublicKeyAlgorithm(selectedCertificate.holder));
			certificateData.setPublicKeyLength(getPublicKeyLength(selectedCertificate.holder));
			certificateData.setPublicKey(getPublicKey(selectedCertificate.holder));
			certificateData.setSignatureAlgorithm(getSignatureAlgorithm(selectedCertificate.holder));
			certificateData.setSubject(selectedSubject);
			certificateData.setKeyUsage(getKeyUsage(selectedCertificate.holder));
			certificateData.setMd5Fingerprint(CommonUtil.digest("MD5", encodedCert));
			certificateData.setSha1Fingerprint(CommonUtil.digest("SHA1", encodedCert));
			certificateData.setSha256Fingerprint(CommonUtil.digest("SHA256", encodedCert));
			certificateData.setSubjectAltNames(getSubjectAltNames(selectedCertificate.holder));
			certificateData.setKeyInfo(selectedCertificate.keyInfo);
			selectedIdentifier = certificateData.getIdentifier();
		}

		return certificateData;
	}

	/**
	 * Builds a signed-data ContentInfo with no inner content; certificates are added afterwards
	 * through addContent.
	 */
	public static ContentInfo createSignedData()
	{
		ContentInfo pkcs7info = new ContentInfo();

		pkcs7info.content = new ExplicitContent();
		Pkcs7SignedData signed = new Pkcs7SignedData();
		pkcs7info.content.value = signed;

		// encapsulated content type: PKCS#7 data
		signed.encapsulatedContent.contentType.oid = "1.2.840.113549.1.7.1";
		// The inner content is marked absent, giving a SignedData that carries only certificates;
		// its content type is mandatory (RFC 5652 section 5.2) and stays.
		signed.encapsulatedContent.content.setPresent(false);

		// content type: PKCS#7 signed data
		pkcs7info.contentType.oid = "1.2.840.113549.1.7.2";
		return pkcs7info;
	}

	/**
	 * Appends one certificate, decoded from its encoded bytes, to the SignedData in pkcs7info,
	 * creating missing container parts with the same settings as createSignedData. A content value
	 * of any other type fails on the cast.
	 */
	public static void addContent(ContentInfo pkcs7info, byte[] content)
	{
		if (pkcs7info.content == null)
			pkcs7info.content = new ExplicitContent();

		Pkcs7SignedData signed = (Pkcs7SignedData) pkcs7info.content.value;
		if (signed == null)
		{
			signed = new Pkcs7SignedData();
			pkcs7info.content.value = signed;
			signed.encapsulatedContent.contentType.oid = "1.2.840.113549.1.7.1";

			signed.encapsulatedContent.content.setPresent(false);
		}
		CertificateHolder signer = new CertificateHolder();
		CertificateStructure certificate = new CertificateStructure();
		certificate.decode(content);

		signer.structure = certificate;

		signed.certificates.add(signer);
	}

}
