package PrivaVel;

/**
 * Receives data writes, a name and errors from a source; ObjectWrapperFactory makes one.
 */
interface ObjectWrapper {

    void writeBytes(byte[] value, String targetCharSet, String entityFile, String name, boolean[] oneMoreAppend);

    void writeBytesAlt(byte[] value, String targetCharSet, String tableFile, String parentName, boolean[] header);

    void setName(String value);

    void onException(DriverException e, Object param, Object param1);
}
