/*
 * Names of the parameters the program exchanges; ParamTypeAdapter turns each constant into a fixed
 * integer code for JSON and back again.
 */
package unnamed;

public enum ParamKey
{
    HDD_ID(),
    STARTUP_DATE(),
    OS_TYPE(),
    LOCAL_IP(),
    ROUTER_IP(),
    CURRENT_DATE(),
    PARAMS_ALL(),
    PARAMS_MODULES(),
    PC_NAME(),
    WORKING_DIR(),
	XML_LAUNCHER_DIR(),
    DB_NAME(),
    DB_MAJOR_VERSION(),
    DB_SERVER_HOST(),
    DB_SERVER_PORT(),
    DB_CURRENT_VERSION(),
    LIB_MAJOR_VERSION(),
    IS_DAEMON(),
    LIB_CURRENT_VERSION(),
    LOGO_FILE(),
    LIB_DEVER_JAR_NAME(),
    LIB_DEVER_JAR_SHA256(),
    LIB_DEVER_JAR_SIGNED(),
    SOCIETATE_BRAND(),
    SOCIETATE_CUI(),
    SOCIETATE_NAME();
    
    /**
     * The constants carry no data; the empty parentheses after each one call this constructor.
     */
    ParamKey()
    {
    }
}
