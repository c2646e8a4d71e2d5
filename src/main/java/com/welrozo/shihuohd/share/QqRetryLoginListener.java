/*
 * Login callback that, once authorized, publishes the title and summary saved when login was
 * called. When QqPublisher.login builds it, owner and publisher are the same object.
 */
package com.welrozo.shihuohd.share;

final class QqRetryLoginListener extends QqBaseListener {

	final QqPublisher publisher;
	private final String title;
	private final String summary;

	QqRetryLoginListener(QqPublisher owner, QqPublisher qqPublisher, String title,String summary) {
		super(owner);
		this.publisher=qqPublisher;
		this.title=title;
		this.summary=summary;
	}

	@Override
	protected final void onAuthorized() {
		publisher.publish(title,summary);
	}
}
