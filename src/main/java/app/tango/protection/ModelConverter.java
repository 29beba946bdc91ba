package app.tango.protection;

import com.welrorel.protection.functional.setSelectedChildViewEnabled;
import com.welrorel.protection.model.setZ;

/**
 * Stateless adapter, so the shared INSTANCE can be reused anywhere.
 */
final class ModelConverter implements
		setSelectedChildViewEnabled {
	public static final ModelConverter INSTANCE = new ModelConverter();

	public ModelConverter() {
	}

	/**
	 * Casts obj to setZ, so any other type throws, and passes it to ModelMapping.map.
	 */
	@Override
	public final Object setOnFocusChangeListener(final Object obj) {
		return ModelMapping.map((setZ) obj);
	}
}
