/*
 * TypeToken subclass that keeps the generic type ArrayList<NotifyMessage> available at runtime, so
 * Gson can deserialize JSON into that list type.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.NotifyMessage;

import java.util.ArrayList;

final class NotifyMessageListType extends TypeToken<ArrayList<NotifyMessage>> {
		private NotifyMessageListOperation owner;

		NotifyMessageListType(final NotifyMessageListOperation owner) {
			super();
			this.owner = owner;
		}
	}
