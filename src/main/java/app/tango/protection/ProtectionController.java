package app.tango.protection;

/**
 * The controller a model is handed to. No member is called on it here.
 */
public interface ProtectionController {
}
