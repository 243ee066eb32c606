package model;

/**
 * Data side of the verify-code screen. The presenter builds one and makes its calls through the
 * app's services, so the model carries nothing of its own.
 */
public class VerifyCodeModel {
}
