/*
 * Wraps a source object so that every overridden wrapper method forwards straight to the given
 * Target. Both byte-writing methods call target.write with their arguments unchanged, and setName
 * and onException delegate in the same way.
 */
package PrivaVel;

class ObjectWrapperFactory {

    public static ObjectWrapper wrap(Target target, Object source) {
        return createWrapper(target, source);
    }

    private static ObjectWrapper createWrapper(Target target, Object source) {
        try {
            return new AbstractObjectWrapper(target, source) {                
                @Override
                public void writeBytes(byte[] value, String targetCharSet, 
                                       String entityFile, String name, boolean[] oneMoreAppend) {
                    target.write(value, targetCharSet, entityFile, name, oneMoreAppend);
                }

                @Override
                public void writeBytesAlt(byte[] value, String targetCharSet, 
                                String tableFile, String parentName, boolean[] header) {
                    target.write(value, targetCharSet, tableFile, parentName, header);
                }

                @Override
                public void setName(String value) {                   
                    target.setName(value);
                } 

                @Override
                public void onException(DriverException e, Object param, Object param1) {
                    target.onException(e, param, param1); 
                }
            };
        } catch (Throwable t) {
            return null;
        }
    }
}
