// Stand-in for the SDM web service's interface; SDMWebServicesImpl answers it.
package com.lanvebex.sdmwebservices;

import com.lanvebex.catjwsinfra.SessionToken;
import com.lanvebex.sdmwebservices.types.Parameter;

public interface ISDMWebServices {
	String executeCommand(SessionToken token, Parameter[] parameters);
}
