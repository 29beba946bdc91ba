package app.tango.protection;

import com.welrorel.protection.functional.Transform;
import com.welrorel.protection.model.Timed;

/**
 * Stateless adapter, so the shared INSTANCE can be reused anywhere.
 */
final class ModelConverter implements
		Transform {
	public static final ModelConverter INSTANCE = new ModelConverter();

	public ModelConverter() {
	}

	/**
	 * Casts obj to Timed, so any other type throws, and passes it to ModelMapping.map.
	 */
	@Override
	public final Object apply(final Object obj) {
		return ModelMapping.map((Timed) obj);
	}
}
