// Inlined library code moved out of ConsentDialogClickListener, kept out of the build.
package app.ui.listener;

import com.google.android.gms.common.internal.I_2;

import signin.IdTokenOptions;
import signin.SignInConfig;
import signin.SignInRequest;
import signin.SignInRequestBuilder;

class ConsentDialogClickListenerLib {
    /**
     * Writes the id-token options into builder.idTokenOptions before building, so the builder
     * keeps them afterwards; the other request fields come from the builder unchanged.
     */
    void signInRequest(SignInRequestBuilder builder) {
                // The client id goes to I_2.e first and is then repeated as the id-token client
                // id, so both literals must change together.
                I_2.e("YOUR_CLIENT_ID.apps.googleusercontent.com");
                // Id tokens are requested for this client id. The remaining options are left false
                // or null.
                IdTokenOptions options = builder.idTokenOptions = new IdTokenOptions(true,
                        "YOUR_CLIENT_ID.apps.googleusercontent.com", null, false,
                        null, null, false);
                // The request is assembled field by field from the builder, using the id-token
                // options set just above.
                SignInRequest request = new SignInRequest(builder.passwordOptions, options, builder.sessionId,
                        builder.autoSelectEnabled, builder.theme, builder.passkeyOptions,
                        builder.passkeyJsonOptions, builder.preferImmediate);
    }
}
