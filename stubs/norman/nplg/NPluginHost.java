// Stand-in for the host library's NPluginHost: the host program implements it.
package norman.nplg;

/** The program that loads plug-ins.
 */
public interface NPluginHost {
}//end NPluginHost
