package PrivaVel;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Types;
import java.util.Locale;
import org.junit.jupiter.api.Test;

class ScriptInfoTest {
  @Test
  void columnsTakeTypesSizesKeysAndEveryAttributeIgnoringCase() {
    ScriptInfo s = new ScriptInfo("T.RSD", "<rsb:script><rsb:info title='T' other:IsInsertable=\"false\">"
        + "<attr name=\"Id\" key=\"true\" readonly=\"true\" other:internalName=\"x.id\" />"
        + "<attr name=\"Flag\" xs:type=\"bool\" /><attr name=\"N\" xs:type=\"long\" /><attr name=\"I\" xs:type=\"integer\" />"
        + "<attr name=\"At\" xs:type=\"datetime\" /><attr name=\"Kind#\" columnsize=\"255\" desc=\"d\" />"
        + "<input name=\"Query\" /></rsb:info><rsb:script method=\"GET\"></rsb:script></rsb:script>");
    ColumnDefinition[] c = s.getColumns();
    assertEquals(7, c.length);
    assertEquals(Types.VARCHAR, c[0].getSqlType());
    assertTrue(c[0].isPrimaryKey() && c[0].isReadOnly() && !c[0].isNullable());
    assertEquals("x.id", c[0].getAttribute("OTHER:INTERNALNAME"));
    assertEquals(Types.BOOLEAN, c[1].getSqlType());
    assertEquals(Types.BIGINT, c[2].getSqlType());
    assertEquals(Types.INTEGER, c[3].getSqlType());
    assertEquals(Types.TIMESTAMP, c[4].getSqlType());
    assertEquals("Kind", c[5].getName());
    assertEquals(255, c[5].getColumnSize());
    assertEquals("d", c[5].getAttribute("description"));
    assertEquals("true", c[6].getAttribute("pseudocolumn"));
    assertEquals("false", s.getAttribute("other:isinsertable"));
    assertEquals("VIEW", s.getTableType());
  }

  @Test
  void tableFlagsComeFromTheScriptsMethodsAndInfo() throws MetadataException {
    ProviderRegistry rest = ProviderRegistry.forProvider("REST");
    // MESSAGESINTERNAL.RSD holds a raw '<' inside an attribute value.
    ScriptInfo messages = new ScriptInfo("MESSAGESINTERNAL.RSD", rest.getScript("MESSAGESINTERNAL.RSD"));
    assertEquals("TABLE", messages.getTableType());
    assertTrue(messages.isHidden());
    assertTrue(messages.getColumns().length > 10);
    ScriptInfo users = new ScriptInfo("USERS.RSD", rest.getScript("USERS.RSD"));
    assertEquals("VIEW", users.getTableType());
    assertFalse(users.isHidden());
  }

  @Test
  void proceduresAreNamedByTheirScriptWithParametersAndResults() throws MetadataException {
    ScriptInfo token = new ScriptInfo("GETOAUTHACCESSTOKEN.RSB", ProviderRegistry.forProvider("IMAP").getScript("GETOAUTHACCESSTOKEN.RSB"));
    assertEquals("GetOAuthAccessToken", token.getName());
    ColumnDefinition mode = token.getInputs()[0];
    assertEquals("AuthMode", mode.getName());
    assertFalse(mode.isNullable());
    assertEquals("WEB", mode.getAttribute("default"));
    assertEquals("APP, WEB", mode.getAttribute("values"));
    assertNull(mode.getAttribute("pseudocolumn"));
    assertTrue(token.getOutputs().length > 0);
    for (ColumnDefinition in : token.getInputs()) {
      assertNotEquals("*", in.getName());
    }
  }

  @Test
  void scriptsAreFoundUnderATurkishDefaultLocale() throws MetadataException {
    Locale before = Locale.getDefault();
    Locale.setDefault(new Locale("tr", "TR"));
    try {
      assertNotNull(ProviderRegistry.forProvider("imap").getScript("sendmailmessage.rsb"));
    } finally {
      Locale.setDefault(before);
    }
  }
}
