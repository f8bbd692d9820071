package PrivaVel;

/**
 * Where an ObjectWrapper's writes, names and errors end up.
 */
interface Target {

    void write(byte[] value, String charset, String file, String name, boolean[] flag);

    void setName(String value);

    void onException(DriverException e, Object param, Object param1);
}
