// Stand-in for Firebase Functions' HttpsCallableOptions.
package com.google.firebase.functions;

public class HttpsCallableOptions {
}
