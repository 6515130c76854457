package app.ui;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Builds DataDroid requests from an id and a page number, in a plain form and a paged form.
 */
public interface RequestFactory {
  Request createRequest(String id, int page);

  Request createPagedRequest(String id, int page);
}
