/*
 * Sends a PUT with a JSON body to the Gmail language settings endpoint. execute adds the
 * displaylanguage parameter to the JSON writer, checked against the updateLanguage procedure's
 * parameter definitions, and the base class then sends getBody. The response replaces the output
 * row with a single Success=true.
 */
package PrivaVel;

/**
 * Object to update Gmail Language.
 */

public class UpdateLanguageOperation extends AbstractJsonPostRequest
{
    private JsonWriter json = new JsonWriter();

    @Override
    public String getHttpMethod()
    {        
        return "PUT";
    }
    
    /*
     * Set language properties.
     */
    @Override
    public void execute(CoreConnection connection,
                             DriverProperties properties,
                             Request request) throws MetadataException
    {

        Resolver procedure = new Resolver(DriverUtil.getProcedure(connection, "updateLanguage").getParameters());
        
        addParameter("displaylanguage", request.getRowContext().getParameter("displaylanguage"), json, procedure);
        
        // Parameters must be added before this call, because the base class sends whatever getBody
        // reads from json.
        super.execute(connection, properties, request);

    }    

    @Override
    public String getEndpoint()
    {
        return "https://www.googleapis.com/gmail/v1/users/me/settings/language";
    }

    @Override
    public String getBody() throws MetadataException
    {
        return json.toString();
    }

    @Override
    public void processResponse(RowContext context)       
        throws MetadataException
    {
        // Clears whatever fields the response filled, so the row carries only Success.
        context.getOutputRow().getEntries().clear();
        context.getOutputRow().put("Success", "true");
        context.commitRow();
    }

}
