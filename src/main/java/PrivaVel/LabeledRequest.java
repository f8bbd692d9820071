/*
 * Copy of a parsed statement that also carries a label and an enabled flag. The constructor casts
 * its argument to SelectStatement, so any other statement type fails with ClassCastException.
 */
package PrivaVel;

class LabeledRequest extends ParsedStatement
{
    private String label;
    private boolean enabled;
    public LabeledRequest(ParsedStatement statement, String label, boolean enabled)
    {
        super(statement.getOwner(), statement.getSource());
        copyFrom((SelectStatement)statement);
        this.label   = label;
        this.enabled = enabled;
    }

    public String getLabel()
    {
        return label;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
