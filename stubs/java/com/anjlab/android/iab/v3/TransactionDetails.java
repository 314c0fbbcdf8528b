// Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3): only the members
// this app calls.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
