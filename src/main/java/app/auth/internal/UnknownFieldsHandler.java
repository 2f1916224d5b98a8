package app.auth.internal;

// Collects fields the schema does not know into UB.
public abstract class UnknownFieldsHandler<UT, UB> {
}
