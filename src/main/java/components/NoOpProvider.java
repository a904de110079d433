package components;

import publishing.EventPublisher;

public class NoOpProvider implements EventPublisher {
}
