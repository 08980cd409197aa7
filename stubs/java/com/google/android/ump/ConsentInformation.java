// Stand-in for the User Messaging Platform's consent information (type only).
package com.google.android.ump;

public interface ConsentInformation {
}
