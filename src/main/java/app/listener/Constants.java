package app.listener;

public class Constants {
}
