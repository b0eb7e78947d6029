package br.com.lorsatia.leconomy.listeners;

/* Chat Channel Plugin: Its Own API Can't Be Had, So The Tag Goes On The Server's Chat Event */
public class ChannelTagListener extends ChatTagListener {
}
