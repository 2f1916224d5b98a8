/*
 * Options object carrying a required API key plus the inherited enabled flag; equality and hashing
 * both use those two values, so equal options always hash alike.
 */
package app.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import java.util.Arrays;

public final class ApiKeyOptions extends ApiOptionsBase {
    public final String apiKey;

    public ApiKeyOptions(String apiKey) {
        Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
        this.apiKey = apiKey;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        String str = this.apiKey;
        Preconditions.checkNotNull(str);
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ApiKeyOptions)) {
            return false;
        }
        ApiKeyOptions other = (ApiKeyOptions) obj;
        return c5.Equality.areEqual(this.apiKey, other.apiKey) && (this.enabled == other.enabled);
    }

    @Override
    public final int hashCode() {
        // Example: enabled false gives 1 ^ 0 = 1, and Arrays.hashCode of the one-element array is
        // 31 + key.hashCode(), so the total is 32 + key.hashCode().
        return (1 ^ (this.enabled ? 1 : 0)) + Arrays.hashCode(new Object[]{this.apiKey});
    }
}
