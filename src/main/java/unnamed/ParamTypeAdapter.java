/*
 * Gson adapter that stores ParamKey values as integer codes instead of constant names, handing the
 * JSON token work to the given CodeWriter and CodeReader. write picks the code for a key through a
 * fixed chain of identity comparisons, and read maps a code back through a switch holding the same
 * pairs. The two tables must change together, or a value will not survive a round trip. Being
 * typed for Object, write accepts any value, but only ParamKey constants get a real code.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ParamTypeAdapter
    extends TypeAdapter<Object>
    implements CodeAdapter
{
    /**
     * Turns the next JSON token into an integer code; used only by read.
     */
    private CodeReader codeReader;
    
    /**
     * Emits the chosen integer code; used only by write.
     */
    private CodeWriter codeWriter;
    
    public ParamTypeAdapter(
        CodeReader codeReader, 
        CodeWriter codeWriter
    )
    {
        this.codeReader = codeReader;
        this.codeWriter = codeWriter;
    }
    
    /**
     * Null becomes a JSON null. Any other value is compared by identity against each ParamKey
     * constant in turn; for example DB_NAME is written as 329. A non-ParamKey value, or a constant
     * missing from the chain, falls through to -1.
     */
    @Override
		public final void write(
        JsonWriter out, 
        Object value
    )
        throws IOException
    {
        if (value == null)
        {
            out.nullValue();
        }
        else
        {
            this.codeWriter.writeCode(
                out, 
                value == ParamKey.LIB_DEVER_JAR_SHA256 ? 256 : 
                value == ParamKey.LOGO_FILE ? 163 : 
                value == ParamKey.LIB_DEVER_JAR_SIGNED ? 500 : 
                value == ParamKey.PARAMS_ALL ? 292 : 
                value == ParamKey.DB_SERVER_PORT ? 235 : 
                value == ParamKey.SOCIETATE_NAME ? 4 : 
                value == ParamKey.HDD_ID ? 423 : 
                value == ParamKey.DB_NAME ? 329 : 
                value == ParamKey.IS_DAEMON ? 206 : 
                value == ParamKey.SOCIETATE_CUI ? 332 : 
                value == ParamKey.LIB_MAJOR_VERSION ? 361 : 
                value == ParamKey.XML_LAUNCHER_DIR ? 298 : 
                value == ParamKey.DB_SERVER_HOST ? 335 : 
                value == ParamKey.WORKING_DIR ? 273 : 
                value == ParamKey.OS_TYPE ? 344 : 
                value == ParamKey.LOCAL_IP ? 186 : 
                value == ParamKey.LIB_CURRENT_VERSION ? 277 : 
                value == ParamKey.PC_NAME ? 379 : 
                value == ParamKey.LIB_DEVER_JAR_NAME ? 93 : 
                value == ParamKey.DB_MAJOR_VERSION ? 154 : 
                value == ParamKey.SOCIETATE_BRAND ? 380 : 
                value == ParamKey.DB_CURRENT_VERSION ? 56 : 
                value == ParamKey.STARTUP_DATE ? 281 : 
                value == ParamKey.ROUTER_IP ? 254 : 
                value == ParamKey.PARAMS_MODULES ? 529 : 
                value == ParamKey.CURRENT_DATE ? 232 : 
                    -1
           );
        }
    }
    /**
     * Reads one code and returns the matching ParamKey; for example 329 gives DB_NAME. A code with
     * no case yields null, and this includes the -1 that write emits for values it does not know,
     * so such values read back as null.
     */
    @Override
		public final Object read(
        JsonReader in
    )
        throws IOException
    {
        int i = this.codeReader.readCode(in);
        switch (i)
        {
            case 4 : 
                return ParamKey.SOCIETATE_NAME;
            case 56 : 
                return ParamKey.DB_CURRENT_VERSION;
            case 93 : 
                return ParamKey.LIB_DEVER_JAR_NAME;
            case 154 : 
                return ParamKey.DB_MAJOR_VERSION;
            case 163 : 
                return ParamKey.LOGO_FILE;
            case 186 : 
                return ParamKey.LOCAL_IP;
            case 206 : 
                return ParamKey.IS_DAEMON;
            case 232 : 
                return ParamKey.CURRENT_DATE;
            case 235 : 
                return ParamKey.DB_SERVER_PORT;
            case 254 : 
                return ParamKey.ROUTER_IP;
            case 256 : 
                return ParamKey.LIB_DEVER_JAR_SHA256;
            case 273 : 
                return ParamKey.WORKING_DIR;
            case 277 : 
                return ParamKey.LIB_CURRENT_VERSION;
            case 281 : 
                return ParamKey.STARTUP_DATE;
            case 292 : 
                return ParamKey.PARAMS_ALL;
            case 298 : 
                return ParamKey.XML_LAUNCHER_DIR;
            case 329 : 
                return ParamKey.DB_NAME;
            case 332 : 
                return ParamKey.SOCIETATE_CUI;
            case 335 : 
                return ParamKey.DB_SERVER_HOST;
            case 344 : 
                return ParamKey.OS_TYPE;
            case 361 : 
                return ParamKey.LIB_MAJOR_VERSION;
            case 379 : 
                return ParamKey.PC_NAME;
            case 380 : 
                return ParamKey.SOCIETATE_BRAND;
            case 423 : 
                return ParamKey.HDD_ID;
            case 500 : 
                return ParamKey.LIB_DEVER_JAR_SIGNED;
            case 529 : 
                return ParamKey.PARAMS_MODULES;
            default : 
                return null;
        }
    }
}
