// Stand-in for the portal's query criteria, handed to its QueryBuilder dialog.
package com.lanvebex.PPRNBbase.query;

public class PPRCriteria {
}
