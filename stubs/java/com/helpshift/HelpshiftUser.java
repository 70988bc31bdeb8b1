// Stand-in for the help-desk SDK's user type; only named in a delegate callback.
package com.helpshift;

public class HelpshiftUser {
}
