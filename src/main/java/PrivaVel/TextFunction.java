/*
 * Returns "" for empty input. Otherwise it returns StringUtil.toText with a flag taken from the
 * first parameter, which defaults to true.
 */
package PrivaVel;

public class TextFunction extends BaseFunction implements Function {
  @Override
  public String evaluate(String value, String[] parameters) throws MetadataException {
    if (StringUtil.isEmpty(value)) {
      return "";
    }
    return StringUtil.toText(value, parameters.length <= 0 ? true : StringUtil.toBoolean(parameters[0], true));
  }
}
