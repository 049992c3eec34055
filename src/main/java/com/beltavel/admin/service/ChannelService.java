/*
 * Contract for channel merchants: create one from a DTO, update one and get a String result back,
 * page through them with a filter, and load one by id. Creation and paging also receive the
 * servlet request.
 */
package com.beltavel.admin.service;

import com.beltavel.admin.model.bussiness.ChannelMerchant;
import com.beltavel.admin.model.dto.channel.ChannelDto;
import com.beltavel.admin.model.dto.channel.ChannelFdDto;
import com.beltavel.admin.model.dto.channel.ChannelUpDto;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ChannelService {
    /**
     * Failure is reported only through a checked exception, because the method returns nothing.
     */
    void addChannel(ChannelDto channelDto, HttpServletRequest request) throws Exception;

    String updateChannel(ChannelUpDto channelUpDto);

    Page<ChannelMerchant> findChannel(Pageable pageable, ChannelFdDto channelFdDto, HttpServletRequest request);

    /**
     * Looks up a single channel by its id alone, with no request context.
     */
    ChannelMerchant findChannelDetail(String channelId);
}
